/*
 * Declares a package-private class with no members, so it holds no behaviour.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

class EmptyStubOne {
}
