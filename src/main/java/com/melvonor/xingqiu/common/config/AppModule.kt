package com.melvonor.xingqiu.common.config

import com.common.core.module.config.NetworkCommunicationConfig
import com.melvonor.xingqiu.finance.model.WithdrawRemoteApi
import com.melvonor.xingqiu.invite.model.InviteRemoteApi
import com.melvonor.xingqiu.lounge.model.LoungeRemoteApi
import com.melvonor.xingqiu.main.model.MainRemoteApi
import com.melvonor.xingqiu.project.model.ProjectRemoteApi
import com.zenviro.xingqiu.chat.model.ChatRemoteApi
import com.zenviro.xingqiu.create.model.CreateRemoteApi
import com.zenviro.xingqiu.home.model.HomeRemoteApi
import com.zenviro.xingqiu.main.model.MineRemoteApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import retrofit2.Retrofit

/**
 * The network config NetworkModule builds its Retrofit from, and every remote API created from
 * that Retrofit.
 */
@Module
@InstallIn(ApplicationComponent::class)
class AppModule {

    @Provides
    fun provideNetworkConfig(): NetworkCommunicationConfig = NetworkCommunicationConfig(AppConfig.normalDomain)

    @Provides
    fun provideChatRemoteApi(retrofit: Retrofit): ChatRemoteApi = retrofit.create(ChatRemoteApi::class.java)

    @Provides
    fun provideCreateRemoteApi(retrofit: Retrofit): CreateRemoteApi = retrofit.create(CreateRemoteApi::class.java)

    @Provides
    fun provideHomeRemoteApi(retrofit: Retrofit): HomeRemoteApi = retrofit.create(HomeRemoteApi::class.java)

    @Provides
    fun provideInviteRemoteApi(retrofit: Retrofit): InviteRemoteApi = retrofit.create(InviteRemoteApi::class.java)

    @Provides
    fun provideLoungeRemoteApi(retrofit: Retrofit): LoungeRemoteApi = retrofit.create(LoungeRemoteApi::class.java)

    @Provides
    fun provideMainRemoteApi(retrofit: Retrofit): MainRemoteApi = retrofit.create(MainRemoteApi::class.java)

    @Provides
    fun provideMineRemoteApi(retrofit: Retrofit): MineRemoteApi = retrofit.create(MineRemoteApi::class.java)

    @Provides
    fun provideProjectRemoteApi(retrofit: Retrofit): ProjectRemoteApi = retrofit.create(ProjectRemoteApi::class.java)

    @Provides
    fun provideWithdrawRemoteApi(retrofit: Retrofit): WithdrawRemoteApi = retrofit.create(WithdrawRemoteApi::class.java)
}
