package com.veldato.utils

import android.content.Context

/**
 * Reads a tab-separated table from src/main/assets: one row a line, blank lines and lines starting
 * with # left out.
 */
internal fun readTsvAsset(context: Context, name: String): List<List<String>> =
    context.assets.open(name).bufferedReader(Charsets.UTF_8).useLines { lines ->
        lines.filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.split('\t') }
            .toList()
    }
