/*
 * Declares the app's dependency-injection component tree. At the top is a Singleton application
 * root. Below it is a retained-activity level that survives configuration changes, and below that
 * are activity, fragment, view and service levels. A parent reaches each child through a builder
 * module. That module lists the child as a subcomponent and binds the child's Builder to the
 * matching Hilt builder interface, which Hilt's component managers fetch through the entry-point
 * interfaces each parent implements. Bindings flow downward, so a child sees everything its
 * ancestors install.
 */
package com.melvonor.xingqiu;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.common.core.module.NetworkModule;
import com.zenviro.xingqiu.chat.model.ChatViewModel_HiltModule;
import com.zenviro.xingqiu.create.model.CreateViewModel_HiltModule;
import com.zenviro.xingqiu.home.model.HomeViewModel_HiltModule;
import com.zenviro.xingqiu.main.model.MineViewModel_HiltModule;
import com.melvonor.xingqiu.common.config.AppModule;
import com.melvonor.xingqiu.common.ui.activity.WebActivity_GeneratedInjector;
import com.melvonor.xingqiu.finance.activity.ProfitDetailsActivity_GeneratedInjector;
import com.melvonor.xingqiu.finance.activity.WithdrawSucceedActivity_GeneratedInjector;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity_GeneratedInjector;
import com.melvonor.xingqiu.finance.fragment.FinanceFragment_GeneratedInjector;
import com.melvonor.xingqiu.finance.model.WithdrawViewModel_HiltModule;
import com.melvonor.xingqiu.invite.activity.CodeInviteActivity_GeneratedInjector;
import com.melvonor.xingqiu.invite.activity.InviteFriendActivity_GeneratedInjector;
import com.melvonor.xingqiu.invite.activity.MessageInviteOrWakeFriendActivity_GeneratedInjector;
import com.melvonor.xingqiu.invite.activity.SelectMessageModelActivity_GeneratedInjector;
import com.melvonor.xingqiu.invite.fragment.InviteFragment_GeneratedInjector;
import com.melvonor.xingqiu.invite.fragment.InviteListFragmentThree_GeneratedInjector;
import com.melvonor.xingqiu.invite.fragment.InviteListFragmentTwo_GeneratedInjector;
import com.melvonor.xingqiu.invite.fragment.InviteListFragment_GeneratedInjector;
import com.melvonor.xingqiu.invite.model.InviteViewModel_HiltModule;
import com.melvonor.xingqiu.lounge.fragment.LoungeFragment_GeneratedInjector;
import com.melvonor.xingqiu.lounge.model.LoungeViewModel_HiltModule;
import com.melvonor.xingqiu.main.SplashActivity_GeneratedInjector;
import com.melvonor.xingqiu.main.model.MainViewModel_HiltModule;
import com.melvonor.xingqiu.main.ui.activity.GuideEntryActivity_GeneratedInjector;
import com.melvonor.xingqiu.main.ui.activity.LoginActivity_GeneratedInjector;
import com.melvonor.xingqiu.main.ui.activity.LoginCodeActivity_GeneratedInjector;
import com.melvonor.xingqiu.main.ui.activity.LoginPhoneActivity_GeneratedInjector;
import com.melvonor.xingqiu.main.ui.activity.MainActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.ChatActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.CreateActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.CreateEditActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.CreateImgActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.CreateResultActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.ModifyNicknameActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.SavePictureActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.SetUpActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.SignActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.StaffActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.TaskActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.activity.TaskListActivity_GeneratedInjector;
import com.melvonor.xingqiu.project.fragment.ProjectFragment_GeneratedInjector;
import com.melvonor.xingqiu.project.model.ProjectViewModel_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * Installed in ApplicationC, so each ServiceC is created directly below the root and sees the
   * app-wide Singleton bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  static interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager asks for the library's ServiceComponentBuilder type; this binding
     * hands it ServiceC's builder without exposing the concrete type.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ApplicationC, so the retained-activity component is created from the root and
   * still sees the app-wide bindings while outliving a single activity instance.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  static interface ActivityRetainedCBuilderModule {
    /**
     * The retained component manager reaches this builder through the lifecycle entry point that
     * ApplicationC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is a child of the retained component and
   * sees the ViewModel bindings installed there.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  static interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager fetches this builder through the entry point ActivityRetainedC
     * implements, and supplies the Activity before calling build().
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view inflated inside a fragment gets a component that sees
   * fragment, activity and app bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  static interface ViewWithFragmentCBuilderModule {
    /**
     * ViewComponentManager obtains this builder through the entry point FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment's component is built from its host activity's
   * component.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  static interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager fetches this builder through the entry point ActivityC implements,
     * and supplies the Fragment before calling build().
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC next to the fragment builder module, so a view that is not inside a
   * fragment gets a component whose nearest parent is the activity.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  static interface ViewCBuilderModule {
    /**
     * ViewComponentManager obtains this builder through the entry point ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * The two fragment-level factory modules give fragments a default ViewModel factory. It draws on
   * the ViewModel bindings installed in ActivityRetainedC, two levels up. Each injector interface
   * implemented here gives one listed fragment its inject method.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ViewWithFragmentCBuilderModule.class,
          DefaultViewModelFactories.FragmentModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FinanceFragment_GeneratedInjector,InviteFragment_GeneratedInjector,InviteListFragment_GeneratedInjector,InviteListFragmentThree_GeneratedInjector,InviteListFragmentTwo_GeneratedInjector,LoungeFragment_GeneratedInjector,ProjectFragment_GeneratedInjector,FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,GeneratedComponent {
    // The Hilt builder interface it extends takes the Fragment instance before build().
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules, so everything it provides comes from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,GeneratedComponent {
    /**
     * Bound in ViewWithFragmentCBuilderModule, which only FragmentC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * ActivityC installs the fragment and view builder modules plus the activity-level ViewModel
   * factory modules. Each injector interface it implements gives one listed activity an inject
   * method. An activity not listed has no method here to be injected through.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements WebActivity_GeneratedInjector,ProfitDetailsActivity_GeneratedInjector,WithdrawSucceedActivity_GeneratedInjector,WithdrawalActivity_GeneratedInjector,CodeInviteActivity_GeneratedInjector,InviteFriendActivity_GeneratedInjector,MessageInviteOrWakeFriendActivity_GeneratedInjector,SelectMessageModelActivity_GeneratedInjector,SplashActivity_GeneratedInjector,GuideEntryActivity_GeneratedInjector,LoginActivity_GeneratedInjector,LoginCodeActivity_GeneratedInjector,LoginPhoneActivity_GeneratedInjector,MainActivity_GeneratedInjector,ChatActivity_GeneratedInjector,CreateActivity_GeneratedInjector,CreateEditActivity_GeneratedInjector,CreateImgActivity_GeneratedInjector,CreateResultActivity_GeneratedInjector,ModifyNicknameActivity_GeneratedInjector,SavePictureActivity_GeneratedInjector,SetUpActivity_GeneratedInjector,SignActivity_GeneratedInjector,StaffActivity_GeneratedInjector,TaskActivity_GeneratedInjector,TaskListActivity_GeneratedInjector,ActivityComponent,DefaultViewModelFactories.ActivityEntryPoint,FragmentComponentManager.FragmentComponentBuilderEntryPoint,ViewComponentManager.ViewComponentBuilderEntryPoint,GeneratedComponent {
    // The Hilt builder interface it extends takes the Activity instance before build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installs no modules, so a service sees only bindings from ApplicationC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,GeneratedComponent {
    /**
     * Bound in ServiceCBuilderModule and handed to ServiceComponentManager through the entry point
     * on ApplicationC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installs no modules, so a view outside any fragment sees only ActivityC bindings and those
   * above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,GeneratedComponent {
    /**
     * Bound in ViewCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Root component. The Singleton scope means any Singleton binding from AppModule or
   * NetworkModule is created once per ApplicationC instance. ApplicationContextModule lets those
   * modules receive the application Context. Implementing App_GeneratedInjector gives it injectApp
   * for the App class. The two entry-point interfaces let the retained-activity and service
   * managers fetch their builders from the root.
   */
  @Component(
      modules = {
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements App_GeneratedInjector,ApplicationComponent,HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,ServiceComponentManager.ServiceComponentBuilderEntryPoint,GeneratedComponent {
  }

  /**
   * The ViewModel modules are installed here rather than in ActivityC, so their bindings live in
   * the component kept across configuration changes. They stay visible to every activity and
   * fragment below through the factory modules those components install.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          ChatViewModel_HiltModule.class,
          CreateViewModel_HiltModule.class,
          HomeViewModel_HiltModule.class,
          InviteViewModel_HiltModule.class,
          LoungeViewModel_HiltModule.class,
          MainViewModel_HiltModule.class,
          MineViewModel_HiltModule.class,
          ProjectViewModel_HiltModule.class,
          WithdrawViewModel_HiltModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,ActivityComponentManager.ActivityComponentBuilderEntryPoint,GeneratedComponent {
    // Bound in ActivityRetainedCBuilderModule and exposed through the lifecycle entry point that
    // ApplicationC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }
}
