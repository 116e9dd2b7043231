/*
 * Gathers the constants the profile space code shares: integer action codes, event names carried
 * in EventMessage.eventName, string keys for passing values, and the system dialog reason strings.
 * CloseSystemDialogActionReceiver reads the extra named by SYSTEM_REASON and compares it with the
 * home key, recent apps and assist values to decide when to hide apps. The two broadcast receivers
 * send the add, remove and hidden event names. The action codes run from 0 to 24 with no repeats,
 * so any new code needs a fresh number.
 */
package com.hello.sandbox.profile.owner

/**
 * Every member is a const val, so its value is inlined into each caller at compile time; changing
 * one means rebuilding whatever reads it, and a value already stored or sent under the old string
 * will no longer match.
 */
object ProConstant {

    //分身空间-添加应用
    const val ACTION_PROFILE_SPACE_INSTALL_APP = 1
    //分身空间-安装应用成功
    const val ACTION_PROFILE_SPACE_OPEN_SUCCESS = 2
    //分身空间-进入首页
    const val ACTION_START_BASE_SPACE_HOME_ACT = 3
    //分身空间-打开第三方应用
    const val ACTION_START_PROFILE_SPACE_THIRD_APP = 4
    //分身空间-打开无障碍服务页面
    const val ACTION_OPEN_BASE_SPACE_ACCESSIBILITY = 5
    //分身空间-返回到桌面
    const val ACTION_RETURN_TO_DESKTOP = 6
    //分身空间-.打开应用市场
    const val ACTION_PROFILE_SPACE_OPEN_MARKET = 7
    //分身空间-发送隐藏空间升级消息
    const val ACTION_SEND_UPDATE_MESSAGE_TO_PRO = 8
    //分身空间-打开密码设置页面
    const val ACTION_OPEN_BASE_SPACE_PASSWORD = 9
    //分身空间-打开修改icon页面
    const val ACTION_OPEN_BASE_SPACE_CHANGE_APP_ICON = 10
    //分身空间-打开反馈页
    const val ACTION_OPEN_BASE_SPACE_FEED_BACK = 11
    //分身空间-打开关于我们
    const val ACTION_OPEN_BASE_SPACE_ABOUT_US = 12
    //分身空间-打开旋转屏幕
    const val ACTION_OPEN_BASE_ROTATE_SCREEN = 13

    //分身空间-卸载所有应用，退出
    const val ACTION_UNINSTALL_ALL_AND_LOGOUT = 14
    //分身空间-卸载所有应用，退出 app卸载完成
    const val ACTION_UNINSTALL_ALL_AND_LOGOUT_DONE = 15

    //分身空间-打开教程页
    const val ACTION_OPEN_BASE_SPACE_TUTORIAL = 16
    //分身空间-推荐应用中的应用被点击
    const val ACTION_PROFILE_SPACE_SUGGEST_APP_CLICK = 17
    //分身空间-推送消息被点击
    const val ACTION_PUSH_START_APP = 18
    //分身空间-打开评分弹窗页面
    const val ACTION_OPEN_HIDE_RATE_ACTIVITY = 19
    //分身空间-推送开关发生改变
    const val ACTION_PUSH_SWITCH_CHANGE = 20
    //分身空间-隐藏应用开关，隐藏桌面开关，自动隐藏开关状态发生改变
    const val ACTION_LOCAL_APP_CONFIG_CHANGE = 21
    //分身空间-打开测试工具页面
    const val ACTION_OPEN_TEST_TOOL_ACTIVITY = 22
    //分身空间-悬浮窗开关发生改变
    const val ACTION_FLIP_SWITCH_CHANGE = 23

    //隐藏空间同步数据到隐藏
    const val ACTION_SYNC_DATA_EACH_OTHER = 24

    /**
     * Zero lies outside the 1 to 24 range of the other action codes, so it differs from every one
     * of them.
     */
    const val ACTION_NONE = 0

    const val START_FROM_PROFILE_OWNER = "start_from_profile_owner"




    //分身空间首页应用布局数据被修改
    const val LIVE_EVENT_UPDATE_BASE_SPACE_APP = "live_event_update_base_space_app"

    //分身空间新增应用
    const val LIVE_EVENT_KEY_ADD_APPLICATION = "live_event_key_add_application"

    //分身空间移除应用
    const val LIVE_EVENT_KEY_REMOVE_APPLICATION = "live_event_key_remove_application"

    //分身空间显示隐藏应用/系统桌面出发自动隐藏
    const val LIVE_EVENT_KEY_HIDDEN_APPLICATION = "live_event_key_hidden_application"

    //分身空间显示引导用户隐藏应用
    const val LIVE_EVENT_KEY_HIDE_GUIDE = "live_event_key_hide_guide"


    //分身空间首页的tab
    const val KEY_START_BASE_SPACE_HOME_ACT_TAB = "key_start_base_space_home_act_tab"

    /**
     * These three names match, field for field, the thirdAppName, thirdAppPackageName and
     * thirdAppSourceDir values of LaunchEventMessage.
     */
    const val KEY_THIRD_APP_NAME = "key_third_app_name"
    const val KEY_THIRD_PACKAGE_NAME = "key_third_package_name"
    const val KEY_THIRD_APP_SOURCE_DIR = "key_third_app_source_dir"


    //分身空间发起启动第三方应用，安装应用
    const val KEY_NEED_START_PRO_MODE = "key_need_start_pro_mode"
    //从第三方应用返回，或者安装应用失败
    const val KEY_NEED_FINISH_PRO_MODE = "key_need_finish_pro_mode"
    const val KEY_START_APP_INTENT = "key_start_app_intent"

    /**
     * The five install keys share the key_install_app_ prefix, and each string is distinct, so
     * values stored under them do not overwrite one another.
     */
    const val KEY_INSTALL_APP_PACKAGE_NAME = "key_install_app_package_name"
    const val KEY_INSTALL_APP_FROM = "key_install_app_from"
    const val KEY_INSTALL_APP_MID_FROM = "key_install_app_mid_from"
    const val KEY_INSTALL_APP_SOURCE_DIR = "key_install_app_source_dir"
    const val KEY_INSTALL_APP_NAME = "key_install_app_name"


    //激励视频观看次数
    const val KEY_LOOK_REWARD_VIEW_COUNT = "key_look_reward_view_count"

    //配置开关
    const val KEY_CONFIG_SWITCH_KEY = "key_config_switch_key"
    /**
     * Paired with KEY_CONFIG_SWITCH_KEY above; the two strings differ only in their last word.
     */
    const val KEY_CONFIG_SWITCH_VALUE = "key_config_switch_value"

    //推送开关打开关闭
    const val KEY_PUSH_SWITCH_VALUE = "key_push_switch_value"

    //悬浮窗开关打开关闭
    const val KEY_FLIP_SWITCH_OPEN_VALUE = "key_flip_switch_open_value"

    //用户id
    const val KEY_USER_ID = "key_user_id"

    //当前设备系统已安装的包名
    const val KEY_SYS_INSTALLED_PACKAGES = "key_sys_installed_packages"

    //尝试用的用户编号user id
    const val KEY_START_USER_ID = "key_user_id"

    //向 base guest msg
    const val KEY_CUSTOM_ACTION = "key_action_custom"

    //果粉卡开启的新用户id
    const val KEY_GUEST_ID = "key_guest_id"

    //oaid
    const val KEY_OAID = "key_oaid"

    //隐藏空间数据给隐藏空间同步
    const val KEY_SYNC_DATA_EACH_OTHER = "key_sync_data_each_other"

    //控制打开分身空间
    const val KEY_OPEN_PROFILE = "key_open_profile"

    //本地保留初始用户创建时间
    const val KEY_SP_USER_CREATE_TIME = "user_create_time_1"

    //系统home key
    const val SYSTEM_HOME_KEY = "homekey"

    //系统home catch
    const val SYSTEM_HOME_RECENT_APPS = "recentapps"

    //系统dialog 关闭原因
    const val SYSTEM_REASON = "reason"

    //系统dialog
    const val SYSTEM_DIALOG_REASON_ASSIST = "assist";
}
