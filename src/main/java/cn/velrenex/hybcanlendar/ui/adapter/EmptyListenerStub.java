/*
 * Declares an empty package-private class with no fields or methods.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

class EmptyListenerStub {
}
