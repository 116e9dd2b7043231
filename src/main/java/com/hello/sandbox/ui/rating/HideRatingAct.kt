package com.hello.sandbox.ui.rating

import com.hello.sandbox.ui.base.BaseAct

/**
 * The hide-rating screen (opened from HomeAct's title bar).
 */
class HideRatingAct : BaseAct()
