// Stand-in for the rpframework JSON-answer exceptions, which no registry serves.
package com.rpframework.core.json

class EmptyException(message: String) : RuntimeException(message)

class FailException(message: String) : RuntimeException(message)

class ParameterException(message: String) : RuntimeException(message)
