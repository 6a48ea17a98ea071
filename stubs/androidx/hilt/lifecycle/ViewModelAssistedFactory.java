// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): the factory interface that the
// checked-in *_AssistedFactory classes implement, written from those callers.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Creates one view model class; the view model factory finds it by the class's name.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
