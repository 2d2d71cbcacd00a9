// Stand-in for Tencent COS's expiring credentials (com.tencent.qcloud.core.auth.QCloudLifecycleCredentials).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
