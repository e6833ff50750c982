/*
 * Rebuilds the shared live favourites list from a Firebase snapshot whose child keys are stream
 * ids. Children with a Long value are ordered by that value. The other children are kept in
 * arrival order without repeats. The shared list is cleared, and then the key list is resolved
 * against the database on the IO dispatcher.
 */
package com.ralvaro.smartersprotv.fragment

import com.google.firebase.database.DataSnapshot
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFavouritesFromSnapshot(rootSnapshot: DataSnapshot ) {

    val tempList: ArrayList<String?> = arrayListOf()
    val hashMap: HashMap<String?, Long> = hashMapOf<String?, Long>()
    for (snapshot in rootSnapshot.children) {
        if (snapshot.value != null && snapshot.value is Long) {
            hashMap[snapshot.key] = snapshot.value as Long
        } else if (!tempList.contains(snapshot.key)) {
            tempList.add(snapshot.key)
        }
    }
    if (hashMap.isNotEmpty()) {
        // Keys with a Long value are appended in ascending value order, then the whole list is reversed
        val sortedHashMap =
            hashMap.toList().sortedBy { (_, value) -> value }.toMap()
        for ((key) in sortedHashMap) {
            tempList.add(key)
        }
        // Example: a non-Long key a, then b=5 and c=9, builds [a, b, c], which is reversed to [c,
        // b, a]. Higher values come first, and non-Long keys end up last in reversed order.
        tempList.reverse()
    }
    // Cleared before reloading because addLiveFavourites only appends.
    AppConst.liveFavouritesList.clear()
    withContext(Dispatchers.IO) {
        addLiveFavourites(chunk = tempList)
    }
}
