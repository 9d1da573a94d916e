/*
 * Folds value into a running hash as primer times (result + value), with overflow wrapping; for
 * example, value 3, result 1 and primer 31 give 124.
 */
package com.velvidex.base.bunisss.net.bean;

abstract public class HashCombiner {
    /**
     *是一种在哈希表中用于产生哈希值的公式或算法。
     * */
    public static int combineHash(int value,int result,int primer){
        return primer * (result + Integer.hashCode(value));
    }
}
