/*
 * Starts the Spring Boot application and scans the mapper package for MyBatis mapper interfaces.
 */
package com.zenviren

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import tk.mybatis.spring.annotation.MapperScan

@SpringBootApplication
@MapperScan("com.zenviren.mapper")
class Application

fun main(args: Array<String>) {
    runApplication<Application>(*args)
}
