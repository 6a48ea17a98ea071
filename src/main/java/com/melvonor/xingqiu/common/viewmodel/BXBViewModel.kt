/*
 * Open base view model whose only change to BasicViewModel is the remote data source it supplies.
 */
package com.melvonor.xingqiu.common.viewmodel

import com.common.core.module.datasource.RemoteDataSource
import com.common.core.module.datasource.RemoteDataSource1
import com.common.core.module.model.BasicViewModel

open class BXBViewModel :BasicViewModel(){
    override fun getRemoteDataSource(): RemoteDataSource {
        // Builds a new RemoteDataSource1 with the argument 1 on every call.
        return RemoteDataSource1(1)
    }
}
