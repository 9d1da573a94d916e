package com.velvidex.base.bunisss.base.enter

/**
 * Where the start chain leads: the A version or the B version (the game).
 */
interface IEnter {
    fun doEnterA()

    fun doEnterB()
}
