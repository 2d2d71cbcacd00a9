package com.nio.lego.lgrouter.flow

/**
 * 启动任务图：生成的注入器向其中添加初始化任务
 */
class Digraph
