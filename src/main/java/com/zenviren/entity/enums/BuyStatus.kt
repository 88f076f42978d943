/*
 * Purchase status. ALREADY marks a bought section, and explain fills the refusal messages.
 */
package com.zenviren.entity.enums

//购买状态
enum class BuyStatus(val explain: String) {
    ALREADY("已购买")
}
