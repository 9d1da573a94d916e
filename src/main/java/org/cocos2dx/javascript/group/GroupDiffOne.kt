package org.cocos2dx.javascript.group

/**
 * JS桥接调用, 分组能力差异实现类（分组1）
 */
open class GroupDiffOne : GroupDiffDefault() {

}
