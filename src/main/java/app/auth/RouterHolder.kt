/*
 * Holds a mutable top-level Scheduler, initially DefaultRouter, that any caller may reassign.
 */
package app.auth

var router: Scheduler = DefaultRouter
