package com.zenviren.entity.enums

//分享的视频文章类型
enum class VideoType {
    CURRICULUM //课程
}
