package org.cocos2dx.javascript.clip

class MCash(var time: String, var money: String) {
    override fun toString(): String {
        return "MCash{" +
                "time='" + time + '\'' +
                ", money='" + money + '\'' +
                '}'
    }

    /**
     * Returns this so setters chain, e.g. MCash("a", "b").setTime_2(t).setMoney_2(m).
     */
    public fun setTime_2(time: String): MCash {
        this.time = time
        return this
    }

    public fun setMoney_2(money: String): MCash {
        this.money = money
        return this
    }

}
