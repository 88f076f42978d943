package com.zenviren.entity.po

//小课程支付信息 payment为抵扣及返利后需支付金额
class CurriculumPaymentInfo(val rebate: Float,
                            val title: String?,
                            val payment: Float?,
                            val price: Float,
                            val buyPrice: Float)
