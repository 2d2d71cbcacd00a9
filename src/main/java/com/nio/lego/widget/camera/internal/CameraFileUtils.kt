/*
 * Returns the text after the last '/', which is empty for a trailing slash, or null when the path
 * has no slash.
 */
package com.nio.lego.widget.camera.internal

object CameraFileUtils {

    /**
     * 解析并获取文件名称
     *
     * @param pathName 文件的全路径字符串
     * @return 文件的名称
     */
    fun getFileName(pathName: String): String? {
        val index = pathName.lastIndexOf("/")
        if (index != -1) {
            return pathName.substring(index + 1)
        }
        return null
    }
}
