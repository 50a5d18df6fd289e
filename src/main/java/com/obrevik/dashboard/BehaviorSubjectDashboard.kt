/*
 * Collects dashboard items in insertion order and republishes the accumulated list through a
 * BehaviorSubject after each add, so late subscribers get the latest list; nothing is emitted
 * before the first add.
 */
package com.obrevik.dashboard

import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.annotation.Keep
import app.ui.DashboardItem
import app.ui.DashboardItems
import io.reactivex.rxjava3.core.Observable

@Keep
class BehaviorSubjectDashboard : DashboardItems {
    private val items: ArrayList<DashboardItem> = arrayListOf()
    private val dashboardItemsSubject = BehaviorSubject.create<List<DashboardItem>>()

    override fun add(item: DashboardItem) {
        items.add(item)
        dashboardItemsSubject.onNext(items)
    }

    override val dashboardItems: Observable<List<DashboardItem>> get() = dashboardItemsSubject
}
