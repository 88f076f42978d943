package com.zenviren.entity

//用户
class User
