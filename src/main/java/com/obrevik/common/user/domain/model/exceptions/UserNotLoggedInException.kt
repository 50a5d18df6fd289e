/*
 * Declares one shared Exception instance with no message or cause.
 */
package com.obrevik.common.user.domain.model.exceptions

object UserNotLoggedInException : Exception()
