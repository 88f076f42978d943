/*
 * Gives getRebateById access to user info rows through userInfoService.
 */
package com.zenviren.service

//用户服务层
interface UserService {
    val userInfoService: UserInfoService
}
