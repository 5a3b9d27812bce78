package main.java.cn.haoyunbang.hybcanlendar.ui.adapter;

/**
 * Declares no fields or methods beyond the implicit default constructor.
 */
class EmptyStubFour {
}
