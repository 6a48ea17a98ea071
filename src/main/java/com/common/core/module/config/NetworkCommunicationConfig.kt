package com.common.core.module.config

/**
 * What NetworkModule builds its Retrofit from: [baseUrl] must end with "/".
 */
class NetworkCommunicationConfig(val baseUrl: String)
