/*
 * Lists twelve themes, each paired with an index number from 0 through 11.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.utils

enum class SelectTheme(val number: Int) {
    defaultTheme(0),
    theme1(1),
    theme2(2),
    theme3(3),
    theme4(4),
    theme5(5),
    theme6(6),
    theme7(7),
    theme8(8),
    theme9(9),
    theme10(10),
    theme11(11);
}
