// Stand-in for AndroidAutoSize (me.jessyan.autosize): no screen adaptation is made, so settings are only accepted.
package me.jessyan.autosize.external;

public class ExternalAdaptManager {
    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> activityClass) {
        return this;
    }
}
