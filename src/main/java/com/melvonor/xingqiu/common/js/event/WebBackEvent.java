/*
 * Empty class with no members; instances carry meaning only through their type.
 */
package com.melvonor.xingqiu.common.js.event;

public class WebBackEvent {
}
