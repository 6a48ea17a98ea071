package com.dranevan.guagua.common.module.netty

import com.blankj.utilcode.util.SPUtils
import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelInitializer
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.LineBasedFrameDecoder
import io.netty.handler.codec.string.LineEncoder
import io.netty.handler.codec.string.LineSeparator
import io.netty.util.CharsetUtil

/**
 * 聊天长连接
 * One TCP connection to the chat socket that members/setup saved ("server_ip", "port"). Every
 * message, both ways, is one line of UTF-8 text; each line read goes to the handler, on Netty's
 * thread.
 */
class NettyClient private constructor(handler: (msg: String) -> Unit) {

    companion object {

        /**
         * A longer line fails in the decoder instead of buffering without end; the limit is 1 MiB.
         */
        private const val MAX_LINE_LENGTH = 1024 * 1024

        fun openRunInfoClient(handler: (msg: String) -> Unit): NettyClient {
            return NettyClient(handler)
        }
    }

    /**
     * A single I/O thread serves this connection; shutdownConnection releases it.
     */
    private val group = NioEventLoopGroup(1)

    /**
     * Connecting starts in the constructor, and the future is kept so send can wait for it.
     */
    private val connectFuture: ChannelFuture = Bootstrap()
        .group(group)
        .channel(NioSocketChannel::class.java)
        .handler(object : ChannelInitializer<SocketChannel>() {
            override fun initChannel(ch: SocketChannel) {
                // The decoder splits inbound lines before MessageHandler sees them; outbound
                // strings pass LineEncoder, which appends "\n".
                ch.pipeline().addLast(
                    LineBasedFrameDecoder(MAX_LINE_LENGTH),
                    LineEncoder(LineSeparator.UNIX, CharsetUtil.UTF_8),
                    MessageHandler(CharsetUtil.UTF_8, handler) { shutdownConnection() }
                )
            }
        })
        .connect(SPUtils.getInstance().getString("server_ip"), SPUtils.getInstance().getString("port").toInt())

    /**
     * Sent once the connection is up; nothing is sent if it could not be made.
     */
    fun send(msg: String) {
        // A listener added after the connection is done runs at once, so sending works both before
        // and after connecting.
        connectFuture.addListener(ChannelFutureListener { future ->
            if (future.isSuccess) {
                // msg should hold no newline of its own, or it arrives as two lines.
                future.channel().writeAndFlush(msg)
            }
        })
    }

    fun shutdownConnection() {
        connectFuture.channel().close()
        // Also ends the event loop thread, so the client can't be used again.
        group.shutdownGracefully()
    }

}
