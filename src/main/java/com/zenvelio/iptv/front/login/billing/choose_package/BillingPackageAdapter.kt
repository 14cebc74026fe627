/*
 * Shows the packages passed to update, one card each with name, price and duration, and hands taps
 * on a card's two buttons back to the owner through onPackageClick. Each update replaces the list
 * whole and redraws every row, without diffing items.
 */
package com.zenvelio.iptv.front.login.billing.choose_package

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.databinding.ListItemBillingPackageBinding

/** The packages on offer; [onPackageClick] gets the package and true to activate, false to deactivate. */
class BillingPackageAdapter(
    private val onPackageClick: (PaymentPackagesResponseItem, Boolean) -> Unit,
) : RecyclerView.Adapter<BillingPackageAdapter.ViewHolder>() {

    private var packages: List<PaymentPackagesResponseItem> = emptyList()

    fun update(items: List<PaymentPackagesResponseItem>) {
        // The list reference is stored as given, with no copy made here.
        packages = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemBillingPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(packages[position])

    inner class ViewHolder(private val binding: ListItemBillingPackageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PaymentPackagesResponseItem) {
            val context = binding.root.context
            binding.billingPackageName.text = item.name
            // A missing price leaves the text empty rather than showing "null".
            binding.billingPackagePrice.text = item.price ?: ""
            // As on the activation screen: above 3 days in days, up to 3 in hours.
            binding.billingPackageDuration.text = item.duration?.let {
                // For example, a duration of 30 gives "30 days", 3 gives 72 hours and 1 gives 24
                // hours; both forms then fill the billing_package_duration format. A missing
                // duration leaves the text empty.
                val duration = if (it > 3) "$it ${context.getString(R.string.days)}"
                else "${24 * it} ${context.getString(R.string.hours)}"
                context.getString(R.string.billing_package_duration).format(duration)
            } ?: ""
            // Listeners are set on every bind, so a recycled card reports its new item and not the
            // one it showed before.
            binding.billingPackageActivateButton.setOnClickListener { onPackageClick(item, true) }
            binding.billingPackageDeactivateButton.setOnClickListener { onPackageClick(item, false) }
        }
    }
}
