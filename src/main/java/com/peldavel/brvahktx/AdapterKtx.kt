/*
 * Runs DiffUtil's diff over a quick-adapter diff callback on the IO dispatcher, keeping the
 * computation off the caller's thread.
 */
package com.peldavel.brvahktx

import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseQuickDiffCallback<*>.calculateDiffResult(detectMoves: Boolean) = withContext(Dispatchers.IO) {
    DiffUtil.calculateDiff(this@calculateDiffResult, detectMoves)
}
