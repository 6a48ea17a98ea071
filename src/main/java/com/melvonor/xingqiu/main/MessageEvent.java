/*
 * Carries one event as an integer code, an optional string and an arbitrary payload object.
 */
package com.melvonor.xingqiu.main;

public class MessageEvent {
    public int eventCode = 0;
    public String extra;
    public Object eventObject;
}
