/*
 * A mutable pair of time and money strings with setters that return the same object, and a
 * toString that prints both quoted, such as MCash{time='a', money='b'}.
 */
package org.cocos2dx.javascript.clip

class MCash(var time: String, var money: String) {
    override fun toString(): String {
        return "MCash{" +
                "time='" + time + '\'' +
                ", money='" + money + '\'' +
                '}'
    }

    /**
     * Returns this so setters chain, e.g. MCash("a", "b").withTime(t).withMoney(m).
     */
    public fun withTime(time: String): MCash {
        this.time = time
        return this
    }

    public fun withMoney(money: String): MCash {
        this.money = money
        return this
    }

}
