/*
 * Connects an LgTabLayoutView to a NavController. Selecting a tab navigates to the destination
 * whose id is the tab item's position, and reselecting a tab does nothing.
 */
package com.nio.lego.widget.core.view

import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.nio.lego.widget.core.R

object Navigation {
    /**
     * Follows start destinations down through nested graphs until it reaches a node that is not a
     * graph; returns null if some graph's start id has no matching node.
     */
    fun findStartDestination(graph: NavGraph): NavDestination? {
        var startDestination: NavDestination = graph
        while (startDestination is NavGraph) {
            val parent = startDestination
            val node = parent.findNode(parent.startDestination)
            if (node != null) {
                startDestination = node
            } else {
                return null
            }
        }
        return startDestination
    }

    fun navigateTo(
        item: LgTabLayoutView.TabItem,
        navController: NavController,
    ): Boolean {
        val options = NavOptions.Builder().setLaunchSingleTop(true)

        val current = navController.currentDestination
        val parent = current?.parent
        // The tab's destination is looked up only among the siblings of the current destination,
        // and only to pick the animation type: activity destinations use anim resources, all
        // others use animator resources.
        val tabDestination = parent?.findNode(item.position)

        if (tabDestination is ActivityNavigator.Destination) {
            options.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            options.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }

        val startDestination = findStartDestination(navController.graph)
        // Pops back to the start destination but keeps it on the stack, and single-top reuses the
        // destination if it is already on top; -1 is passed when no start destination is found.
        options.setPopUpTo(startDestination?.id ?: -1, false)
        val navOptions = options.build()

        return try {
            navController.navigate(item.position, null, navOptions)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    fun setupWithNavController(lgTabLayoutView: LgTabLayoutView, navController: NavController) {
        lgTabLayoutView.setOnTabListener(object : LgTabLayoutView.OnTabListener {
            override fun onTabSelected(tabItem: LgTabLayoutView.TabItem, position: Int) {
                navigateTo(tabItem, navController)
            }

            override fun onTabReselected(tabItem: LgTabLayoutView.TabItem, position: Int) {
                //nothing
            }
        })
    }
}
