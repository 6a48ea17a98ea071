// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): the modules that App_HiltComponents
// installs in its activity and fragment components, written from that caller and from what
// hilt-android's DefaultViewModelFactories reads (its @DefaultActivityViewModelFactory and
// @DefaultFragmentViewModelFactory ViewModelProvider.Factory sets).
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.DefaultActivityViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultFragmentViewModelFactory;
import dagger.multibindings.IntoSet;

/**
 * Makes each activity's and fragment's default view model factory the one that creates a view model
 * through the assisted factory bound under its class name.
 */
public final class ViewModelFactoryModules {

    private ViewModelFactoryModules() {
    }

    @Module
    public abstract static class ActivityModule {
        private ActivityModule() {
        }

        @Provides
        @IntoSet
        @DefaultActivityViewModelFactory
        static ViewModelProvider.Factory provideFactory(Activity activity,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            return new AssistedViewModelFactory((SavedStateRegistryOwner) activity, defaultArgs, viewModelFactories);
        }
    }

    @Module
    public abstract static class FragmentModule {
        private FragmentModule() {
        }

        @Provides
        @IntoSet
        @DefaultFragmentViewModelFactory
        static ViewModelProvider.Factory provideFactory(Fragment fragment,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            return new AssistedViewModelFactory(fragment, fragment.getArguments(), viewModelFactories);
        }
    }

    private static final class AssistedViewModelFactory extends AbstractSavedStateViewModelFactory {
        private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

        AssistedViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            super(owner, defaultArgs);
            this.viewModelFactories = viewModelFactories;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                @NonNull SavedStateHandle handle) {
            // Only view models with an assisted factory bound under their class name can be
            // created here; any other class throws, while the library's factory hands such classes
            // to a plain saved-state factory instead.
            Provider<ViewModelAssistedFactory<? extends ViewModel>> factory = viewModelFactories.get(modelClass.getName());
            if (factory == null) {
                throw new IllegalArgumentException("No assisted factory for view model " + modelClass.getName());
            }
            return (T) factory.get().create(handle);
        }
    }
}
