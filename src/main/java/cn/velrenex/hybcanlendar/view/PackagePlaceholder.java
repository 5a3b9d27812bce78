/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package main.java.cn.velrenex.hybcanlendar.view;

class PackagePlaceholder {
}
