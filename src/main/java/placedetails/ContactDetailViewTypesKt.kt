package placedetails

// Maps the contact detail kind to its list view type
fun ContactDetail.toViewType() = when (type) {
        "name" -> 1
        "email" -> 2
        "tel" -> 3
        "url" -> 4
        "address" -> 6
        else -> 5
    }
