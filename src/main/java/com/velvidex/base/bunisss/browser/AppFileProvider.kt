/*
 * Empty FileProvider subclass that inherits its behaviour unchanged.
 */
package com.velvidex.base.bunisss.browser

import androidx.core.content.FileProvider

class AppFileProvider: FileProvider()
