/*
 * Pairs one key with one value; neither can be reassigned after construction.
 */
package com.work.debugplugin.page.base

class CommonData<K, V>(val key: K, val value: V)
