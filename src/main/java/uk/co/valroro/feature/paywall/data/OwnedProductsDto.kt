/*
 * Gson model of a product list that answers whether a product with a given name is present.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

data class OwnedProductsDto(
	@SerializedName("products")
	private val products: List<Item>? = null
) {

	/**
	 * Skips a null list and null entries, so a missing list gives false; the name match is exact
	 * and case-sensitive.
	 */
	fun hasProduct(productName: String): Boolean =
		products?.filterNotNull()
			.orEmpty()
			.any { it.name == productName }

	data class Item(
		@SerializedName("name")
		val name: String
	)
}
