// Stand-in for AndroidAutoSize (me.jessyan.autosize): a marker for activities kept out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
