// Stand-in for the Alipay security SDK's report API (device data and log collection), which DeviceInfo implements.
package report

interface ReportEndpoint
