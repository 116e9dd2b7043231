// Stand-in for Huawei's task API (com.huawei.hmf.tasks), used by AGConnect.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
