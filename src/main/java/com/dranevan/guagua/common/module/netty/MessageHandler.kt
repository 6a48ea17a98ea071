/*
 * This is a Netty inbound handler that decodes each ByteBuf read into text with the given charset
 * and passes non-empty text to the handler callback. On any pipeline exception it logs the error,
 * closes the channel and calls close.
 */
package com.dranevan.guagua.common.module.netty

import android.text.TextUtils
import com.common.core.log.RTLogger
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.util.ReferenceCountUtil
import java.nio.charset.Charset

class MessageHandler(
    private val charset: Charset,
    private val handler: (msg: String) -> Unit,
    private val close: () -> Unit
) : ChannelInboundHandlerAdapter() {

    private val tag = "MessageHandler"

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg is ByteBuf) {
            val text = msg.toString(charset)
            // The decoded string does not depend on the buffer, so the buffer is released here
            // because it is not passed further down the pipeline.
            ReferenceCountUtil.safeRelease(msg)
            // Empty payloads are dropped without calling the handler.
            if (!TextUtils.isEmpty(text)) {
                handler(text)
            }
        }
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        RTLogger.e(tag, "exceptionCaught", cause.localizedMessage)
        ctx.close()
        ctx.disconnect()
        close()
    }

}
