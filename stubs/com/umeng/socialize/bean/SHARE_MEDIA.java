// Stand-in for the Umeng share SDK (com.umeng.socialize): no share platform is reachable here.
package com.umeng.socialize.bean;

/** The share platforms; the app names none of them. */
public enum SHARE_MEDIA {
}
