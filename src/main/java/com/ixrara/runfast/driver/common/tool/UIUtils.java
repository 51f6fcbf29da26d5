package com.ixrara.runfast.driver.common.tool;

/**
 * 这是一个Util类，专门存放与ui有关的内容。
 */
public class UIUtils {
}
