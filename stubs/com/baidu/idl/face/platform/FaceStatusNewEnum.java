// Stand-in for the Baidu face SDK's liveness status (plain stand-in): the statuses the app
// tells apart.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
