/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ixrara.runfast.driver.module;

public class TagModel {
}
