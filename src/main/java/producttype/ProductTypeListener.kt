package producttype

import app.teldetec.productlist.ProductTypeListFragment

/** Injects the product type list screen. */
interface ProductTypeListener {
    fun onResult(fragment: ProductTypeListFragment)
}
