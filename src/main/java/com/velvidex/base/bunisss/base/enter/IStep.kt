package com.velvidex.base.bunisss.base.enter

interface IStep {
    fun doStep()

    fun doNextStep()

    fun getStepName(): String

    companion object {
        /**
         * Set when the start chain handed over to the A version in this process.
         */
        var enterA = false

        fun isEnterA(): Boolean = enterA
    }
}
